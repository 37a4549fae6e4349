/*
 * Converts between JSON objects and Channel values with Moshi. In fromJson, id and servers are
 * required: a JSON null for either fails as soon as it is read, and absence fails once the object
 * has ended. name and image are optional and their presence is recorded in a bit mask. The Channel
 * constructor that takes this mask is found by reflection once, cached, and given the decoded
 * values plus the mask. toJson writes id, name, image and servers in that order.
 */
package com.cytanex.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelJsonAdapter extends JsonAdapter {
    /**
     * Filled on the first successful lookup and reused afterwards. It is volatile so other threads
     * see it, and a race only repeats the same lookup.
     */
    private volatile Constructor<Channel> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Decodes servers as a list whose elements go through Moshi's adapter for Server.
     */
    private final JsonAdapter<List<Server>> listOfServerAdapter;

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Kept boxed so that null can mean the property never appeared, which is checked after
            // the loop.
            Integer id = null;
            String name = null;
            String image = null;
            List<Server> servers = null;
            // Each defaulted property read clears its bit; the defaults constructor fills in the rest.
            int mask = -1;

            // Example: {"id":3,"servers":[]} leaves mask at -1, so name and image take their
            // defaults. Adding "name":"x" clears bit 1 and gives -3.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // The result is stored before the null check, so a JSON null id is
                        // reported here as an unexpected null rather than later as missing.
                        id = this.intAdapter.fromJson(reader);
                        if (id == null) {
                            JsonDataException idError = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(idError, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw idError;
                        }
                        break;
                    case 1:
                        name = this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        image = this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        // As with id, a JSON null servers value fails here, while an absent one is
                        // caught after the loop.
                        servers = this.listOfServerAdapter.fromJson(reader);
                        if (servers == null) {
                            JsonDataException serversError = Util.unexpectedNull("servers", "servers", reader);
                            Intrinsics.checkNotNullExpressionValue(serversError, "Util.unexpectedNull(\"ser\u2026       \"servers\", reader)");
                            throw serversError;
                        }
                        break;
                }
            }

            reader.endObject();
            Constructor<Channel> localConstructor = this.constructorRef;
            // The lookup runs before the required-property checks below, so even a decode that
            // then fails for a missing id performs and caches it.
            if (localConstructor == null) {
                Class<Channel> localClass = Channel.class;
                // The parameters are id as an int, name, image, the servers list, the int mask,
                // and the marker type.
                Class<?>[] parameterTypes = new Class[]{Integer.TYPE, String.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                localConstructor = localClass.getDeclaredConstructor(parameterTypes);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "Channel::class.java.getD\u2026his.constructorRef = it }");
            }

            Object[] args = new Object[6];
            // Reached only when id never appeared, because a JSON null has already failed inside
            // the loop.
            if (id == null) {
                JsonDataException missingId = Util.missingProperty("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(missingId, "Util.missingProperty(\"id\", \"id\", reader)");
                throw missingId;
            }

            args[0] = id.intValue();
            args[1] = name;
            args[2] = image;
            // Likewise reached only when servers never appeared in the object.
            if (servers == null) {
                JsonDataException missingServers = Util.missingProperty("servers", "servers", reader);
                Intrinsics.checkNotNullExpressionValue(missingServers, "Util.missingProperty(\"servers\", \"servers\", reader)");
                throw missingServers;
            }

            args[3] = servers;
            // Bits 0 and 3, for id and servers, are never cleared here; only bit 1 for name and
            // bit 2 for image can change.
            args[4] = mask;
            args[5] = null;
            Channel result = localConstructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Reader and reflection failures reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        Channel value_ = (Channel) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.intAdapter.toJson(writer, value_.getId());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, value_.getName());
            writer.name("image");
            this.nullableStringAdapter.toJson(writer, value_.getImage());
            writer.name("servers");
            this.listOfServerAdapter.toJson(writer, value_.getServers());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Channel)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Channel)";
    }

    public ChannelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each name's index here is its case number in fromJson; for name and image it is also the
        // mask bit they clear.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"id", "name", "image", "servers"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"i\u2026ame\", \"image\", \"servers\")");
        this.options = readerOptions;
        Set emptySet = EmptySet.INSTANCE;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, emptySet, "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
        adapter = moshi.adapter(String.class, emptySet, "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026      emptySet(), \"name\")");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter(Types.newParameterizedType(List.class, Server.class), emptySet, "servers");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026tySet(),\n      \"servers\")");
        this.listOfServerAdapter = adapter;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reads and writes a Server as a JSON object with the keys id, title and secure_url. fromJson
 * reads the object once and matches each key against the options table. It tracks which of the
 * optional keys appeared in a bit mask, then builds the Server through a reflective constructor
 * that takes the three values, the mask and a marker argument. That constructor is looked up on
 * the first read and kept in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.cytanex.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for Server; id is required and may not be null, while title and secure_url may be
 * missing or null.
 */
public final class ServerJsonAdapter extends JsonAdapter<Server> {
    /**
     * Set on the first fromJson call. Because it is volatile, a reader sees either null or a
     * finished lookup. Two threads racing at worst each look it up and each store an equal
     * constructor.
     */
    private volatile Constructor<Server> constructorRef;
    /**
     * The key order here fixes the indexes selectName returns: 0 for id, 1 for title and 2 for
     * secure_url.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public ServerJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("id", "title", "secure_url");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Server)";
    }

    @Override
    public Server fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Integer id = null;
            String title = null;
            String secureUrl = null;
            // Each defaulted property read clears its bit; the defaults constructor fills in the rest.
            int mask = -1;

            while (reader.hasNext()) {
                // selectName gives -1 for a key not in options without consuming it, so both the
                // name and its value are skipped. A repeated key is read again, and its later
                // value wins.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.intAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        title = this.nullableStringAdapter.fromJson(reader);
                        // -3 clears bit 1 (title) and -5 below clears bit 2 (secure_url). For
                        // example, {"id":5,"title":null} leaves the mask at -3. An explicit null
                        // still counts as present, so title is passed as null while secure_url
                        // keeps its bit set.
                        mask &= -3;
                        break;
                    case 2:
                        secureUrl = this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                }
            }

            reader.endObject();
            Constructor<Server> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                localConstructor = Server.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
            }
            // This is checked after the loop, so an object with no id, such as {}, ends in
            // Util.missingProperty rather than in the unexpected-null error above.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            // The final null fills the marker parameter of the looked-up constructor.
            return localConstructor.newInstance(id.intValue(), title, secureUrl, mask, null);
        } catch (Throwable thrown) {
            // This catches the JSON errors raised above as well as reflection failures from the
            // lookup and from newInstance. Each is rethrown exactly as caught, even though this
            // method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Server value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, value.getId());
        writer.name("title");
        this.nullableStringAdapter.toJson(writer, value.getTitle());
        writer.name("secure_url");
        this.nullableStringAdapter.toJson(writer, value.getSecureUrl());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

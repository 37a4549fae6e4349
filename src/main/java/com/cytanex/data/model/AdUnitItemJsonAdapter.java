/*
 * Converts between JSON objects and AdUnitItem values with Moshi. fromJson reads up to eight known
 * properties by name, in any order, and skips unknown ones. It records which properties were
 * present in a bit mask and builds the object through a defaults-aware constructor that is found
 * by reflection once and then cached. toJson writes all eight properties back under the same
 * snake_case names in a fixed order. The name table built in the constructor fixes the case
 * numbers used in fromJson, and each property's mask bit is its index in that table.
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
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AdUnitItemJsonAdapter extends JsonAdapter {
    /**
     * Filled on the first successful fromJson and reused afterwards. It is volatile so other
     * threads see the stored value, and a race between threads only repeats the same reflective
     * lookup.
     */
    private volatile Constructor<AdUnitItem> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * One adapter serves all six String properties, each of which may be null.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String code = null;
            String updatedAt = null;
            String positionTxt = null;
            String createdAt = null;
            String position = null;
            String oauthClientId = null;
            int id = 0;
            int group = 0;
            // Each property read clears its bit; the defaults constructor fills in the rest.
            int mask = -1;

            // Example: for {"code":"a","id":5,"extra":1} the loop clears bit 0 and then bit 4, so
            // mask goes from -1 to -2 to -18. "extra" is skipped, and the other six parameters are
            // left to their defaults.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName returns -1 for a name not in options. Both the name and the value
                    // must be skipped so the reader is positioned at the next property.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        code = this.nullableStringAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        updatedAt = this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        positionTxt = this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        createdAt = this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        Integer idValue = this.intAdapter.fromJson(reader);
                        // An explicit JSON null for id fails here rather than becoming 0. An
                        // absent id is not an error and simply leaves bit 4 set.
                        if (idValue == null) {
                            JsonDataException idError = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(idError, "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw idError;
                        }

                        id = idValue.intValue();
                        mask &= -17;
                        break;
                    case 5:
                        position = this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        oauthClientId = this.nullableStringAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        Integer groupValue = this.intAdapter.fromJson(reader);
                        // Same rule as for id: a JSON null fails, while absence leaves bit 7 set.
                        if (groupValue == null) {
                            JsonDataException groupError = Util.unexpectedNull("group", "group", reader);
                            Intrinsics.checkNotNullExpressionValue(groupError, "Util.unexpectedNull(\"group\", \"group\", reader)");
                            throw groupError;
                        }

                        group = groupValue.intValue();
                        mask &= -129;
                        break;
                }
            }

            // The object must be closed before construction so the caller's reader is left just
            // after this object.
            reader.endObject();
            Constructor<AdUnitItem> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                Class<AdUnitItem> localClass = AdUnitItem.class;
                Class<String> stringClass = String.class;
                // There are ten parameters: the eight properties in name-table order, then the int
                // mask, then the marker type that selects the defaults constructor.
                Class<?>[] parameterTypes = new Class[]{stringClass, stringClass, stringClass, stringClass, Integer.TYPE, stringClass, stringClass, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                localConstructor = localClass.getDeclaredConstructor(parameterTypes);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "AdUnitItem::class.java.g\u2026his.constructorRef = it }");
            }

            // id and group are boxed for the reflective call, and the trailing null fills the
            // marker parameter.
            AdUnitItem result = localConstructor.newInstance(new Object[]{code, updatedAt, positionTxt, createdAt, id, position, oauthClientId, group, mask, null});
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Checked failures, such as IOException from the reader or reflection exceptions from
            // getDeclaredConstructor and newInstance, reach the caller as themselves rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AdUnitItem value_ = (AdUnitItem) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Each of the eight names is written every time, in table order. group is read through
            // get_group.
            writer.beginObject();
            writer.name("code");
            this.nullableStringAdapter.toJson(writer, value_.getCode());
            writer.name("updated_at");
            this.nullableStringAdapter.toJson(writer, value_.getUpdatedAt());
            writer.name("position_txt");
            this.nullableStringAdapter.toJson(writer, value_.getPositionTxt());
            writer.name("created_at");
            this.nullableStringAdapter.toJson(writer, value_.getCreatedAt());
            writer.name("id");
            this.intAdapter.toJson(writer, value_.getId());
            writer.name("position");
            this.nullableStringAdapter.toJson(writer, value_.getPosition());
            writer.name("oauth_client_id");
            this.nullableStringAdapter.toJson(writer, value_.getOauthClientId());
            writer.name("group");
            this.intAdapter.toJson(writer, value_.get_group());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(AdUnitItem)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(AdUnitItem)";
    }

    public AdUnitItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name here is both its case number in fromJson and the mask bit it
        // clears. Reordering the names without changing both breaks decoding.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"code", "updated_at", "position_txt", "created_at", "id", "position", "oauth_client_id", "group"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"c\u2026auth_client_id\", \"group\")");
        this.options = readerOptions;
        Set emptySet = EmptySet.INSTANCE;
        // This String adapter is reused for every String property, not only code.
        JsonAdapter adapter = moshi.adapter(String.class, emptySet, "code");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026      emptySet(), \"code\")");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter(Integer.TYPE, emptySet, "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Converts between JSON objects and MatchesSectionItem instances for Moshi: a section with an id,
 * six optional strings and a matches list. Each element of that list is handled by the adapter
 * Moshi resolves for MatchesItem. fromJson reads the object in one pass, clears a mask bit for
 * each optional string it sees, then calls MatchesSectionItem's reflective defaults constructor,
 * which is cached after its first lookup. id and matches must be present and non-null. toJson
 * writes all eight keys back in the same order as the key table.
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

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class MatchesSectionItemJsonAdapter extends JsonAdapter<MatchesSectionItem> {
    /**
     * selectName returns a key's index in this table, or -1, and the case labels in fromJson rely
     * on that order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by the six optional strings, which are stored without null checks because they accept
     * null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<MatchesItem>> listOfMatchesItemAdapter;
    /**
     * Caches the synthetic constructor after the first parse. If threads race on that first call,
     * each looks it up and the last write wins.
     */
    private volatile Constructor<MatchesSectionItem> constructorRef;

    public MatchesSectionItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "image", "text", "is_national", "sport_id", "sport_text", "type", "matches");
        Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"i…text\", \"type\", \"matches\")");
        this.options = of;
        // The final argument of moshi.adapter names the property in the error raised if no adapter
        // can be found, and EmptySet means no qualifier annotations apply.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "image");
        JsonAdapter<List<MatchesItem>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, MatchesItem.class), EmptySet.INSTANCE, "matches");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…   emptySet(), \"matches\")");
        this.listOfMatchesItemAdapter = adapter;
    }

    @Override
    public String toString() {
        // A capacity of 49 covers the 40-character result.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(MatchesSectionItem)");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    /**
     * The whole body runs inside the try block, so every Throwable leaves through rethrow
     * unchanged.
     */
    @Override
    public MatchesSectionItem fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Integer num = null;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            List<MatchesItem> list = null;
            // i2 starts at -1. Each optional string that is read clears the bit at its constructor
            // position, from 1 to 6, and id and matches never touch the mask.
            int i2 = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped along with their entire value.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Integer fromJson = this.intAdapter.fromJson(reader);
                        if (fromJson != null) {
                            num = Integer.valueOf(fromJson.intValue());
                            break;
                        } else {
                            // A JSON null for id fails immediately, and the error names both the
                            // property and the key. Leaving id out entirely is caught only after
                            // the loop.
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                    "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        str = this.nullableStringAdapter.fromJson(reader);
                        // (int) 4294967293L equals ~2, which clears bit 1 for image. Reading image
                        // and text gives -1 & ~2 & ~4 = -7. A JSON null still clears the bit, so
                        // null is passed instead of the default.
                        i2 &= (int) 4294967293L;
                        break;
                    case 2:
                        str2 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967291L;
                        break;
                    case 3:
                        str3 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967287L;
                        break;
                    case 4:
                        str4 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967279L;
                        break;
                    case 5:
                        str5 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967263L;
                        break;
                    case 6:
                        str6 = this.nullableStringAdapter.fromJson(reader);
                        // ~64 clears bit 6 for type, the last optional string.
                        i2 &= (int) 4294967231L;
                        break;
                    case 7:
                        // Each element of matches is parsed by the resolved MatchesItem adapter,
                        // so an error there, such as a missing channels key, surfaces from this
                        // call.
                        List<MatchesItem> fromJson2 = this.listOfMatchesItemAdapter.fromJson(reader);
                        if (fromJson2 != null) {
                            list = fromJson2;
                            break;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull(
                                    "matches", "matches", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2,
                                    "Util.unexpectedNull(\"matches\", \"matches\", reader)");
                            throw unexpectedNull2;
                        }
                }
            }
            reader.endObject();
            // Reading the volatile field into a local means it is read only once.
            Constructor<MatchesSectionItem> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The synthetic constructor takes id, six strings and matches, then the int mask
                // and a DefaultConstructorMarker. A mismatch with MatchesSectionItem's parameters
                // makes getDeclaredConstructor throw NoSuchMethodException.
                constructor = MatchesSectionItem.class.getDeclaredConstructor(cls, String.class, String.class,
                        String.class, String.class, String.class, String.class, List.class, cls,
                        Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "MatchesSectionItem::clas…his.constructorRef = it }");
            }
            // There are 10 slots: indices 0 to 7 hold the properties, 8 holds the mask and 9 holds
            // the marker.
            Object[] objArr = new Object[10];
            // id is checked before matches, so when both are absent the error names id.
            if (num != null) {
                objArr[0] = Integer.valueOf(num.intValue());
                objArr[1] = str;
                objArr[2] = str2;
                objArr[3] = str3;
                objArr[4] = str4;
                objArr[5] = str5;
                objArr[6] = str6;
                if (list != null) {
                    objArr[7] = list;
                    // Set bits tell the constructor to use declared defaults. For example, a mask
                    // of -7 means image and text were passed and the other four strings take their
                    // defaults.
                    objArr[8] = Integer.valueOf(i2);
                    objArr[9] = null;
                    // Constructor.newInstance wraps failures inside MatchesSectionItem's
                    // constructor in InvocationTargetException, which rethrow passes on unchanged.
                    MatchesSectionItem newInstance = constructor.newInstance(objArr);
                    Intrinsics.checkNotNullExpressionValue(newInstance,
                            "localConstructor.newInst…mask0,\n        null\n    )");
                    return newInstance;
                }
                JsonDataException missingProperty = Util.missingProperty(
                        "matches", "matches", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty,
                        "Util.missingProperty(\"matches\", \"matches\", reader)");
                throw missingProperty;
            }
            JsonDataException missingProperty2 = Util.missingProperty(
                    "id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2,
                    "Util.missingProperty(\"id\", \"id\", reader)");
            throw missingProperty2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes all eight keys on every call. Null strings follow the writer's serializeNulls
     * setting, and matches goes through the list adapter, which writes each MatchesItem in turn.
     */
    @Override
    public void toJson(JsonWriter writer, MatchesSectionItem matchesSectionItem) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (matchesSectionItem != null) {
            writer.beginObject();
            writer.name("id");
            this.intAdapter.toJson(writer, Integer.valueOf(matchesSectionItem.getId()));
            writer.name("image");
            this.nullableStringAdapter.toJson(writer, matchesSectionItem.getImage());
            writer.name("text");
            this.nullableStringAdapter.toJson(writer, matchesSectionItem.getText());
            writer.name("is_national");
            this.nullableStringAdapter.toJson(writer, matchesSectionItem.getIsNational());
            writer.name("sport_id");
            this.nullableStringAdapter.toJson(writer, matchesSectionItem.getSportId());
            writer.name("sport_text");
            this.nullableStringAdapter.toJson(writer, matchesSectionItem.getSportText());
            writer.name("type");
            this.nullableStringAdapter.toJson(writer, matchesSectionItem.getType());
            writer.name("matches");
            this.listOfMatchesItemAdapter.toJson(writer, matchesSectionItem.getMatches());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked exceptions (reflection, I/O) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets checked exceptions escape undeclared. Returning
        // RuntimeException lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

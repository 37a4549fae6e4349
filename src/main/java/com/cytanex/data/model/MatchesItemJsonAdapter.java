/*
 * Converts between JSON objects and MatchesItem instances for Moshi. The constructor builds one
 * key table of 18 JSON names and resolves a delegate adapter for ints, strings and the channel
 * list. fromJson reads the object in a single pass, matching each key to its table index, keeping
 * values in locals and recording in a bit mask which optional strings appeared. It then builds the
 * instance through MatchesItem's reflective defaults constructor, which is cached after its first
 * lookup. id, is_favorite, status_code and channels must be present and non-null, while toJson
 * writes every property back under the same keys.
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

/*
 * Moshi codegen for MatchesItem.
 */
public final class MatchesItemJsonAdapter extends JsonAdapter<MatchesItem> {
    /**
     * selectName returns a key's index in this table, or -1 for a key not listed, so the case
     * labels in fromJson and the order of names here must change together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by all 14 optional string properties, whose results are stored without null checks
     * because those properties accept null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<Channel>> listOfChannelAdapter;
    /**
     * Caches the synthetic constructor so that the reflective lookup runs only on the first parse.
     * If two threads race on that first call, each does the lookup and the last write wins.
     */
    private volatile Constructor<MatchesItem> constructorRef;

    /**
     * Delegate adapters are resolved once here rather than on every parse. The final argument of
     * each moshi.adapter call names the property in the error raised if no adapter can be found.
     */
    public MatchesItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "is_favorite", "is_featured", "team_id",
                "goals_url", "team_result", "team_title", "team_image", "team_is_national", "team_2_id",
                "team_2_result", "team_2_title", "team_2_image", "team_2_is_national", "match_date_time",
                "status_code", "status_text", "channels");
        Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"i…status_text\", \"channels\")");
        this.options = of;
        // Integer.TYPE is the primitive int class. EmptySet means no qualifier annotations take
        // part in choosing the adapter.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "isFeatured");
        // Types.newParameterizedType builds the List<Channel> type at run time, so Moshi can
        // supply a list adapter that hands each element to the adapter it resolves for Channel.
        JsonAdapter<List<Channel>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, Channel.class), EmptySet.INSTANCE, "channels");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ySet(),\n      \"channels\")");
        this.listOfChannelAdapter = adapter;
    }

    @Override
    public String toString() {
        // A capacity of 40 covers the 33-character result, so the builder never grows.
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(MatchesItem)");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    /**
     * The whole body sits inside the try block, so any Throwable, including JsonDataException and
     * reflective checked exceptions, leaves through rethrow unchanged and needs no throws clause.
     */
    @Override
    public MatchesItem fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each local stays null until its key is seen. The required int properties are boxed
            // Integers so that null after the loop can mean "key absent".
            Integer num = null;
            Integer num2 = null;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            String str7 = null;
            String str8 = null;
            String str9 = null;
            String str10 = null;
            String str11 = null;
            String str12 = null;
            Integer num3 = null;
            String str13 = null;
            String str14 = null;
            List<Channel> list = null;
            // i2 starts at -1, with all 32 bits set. Each optional string that is read clears the
            // bit whose index equals that property's constructor argument position, and the final
            // value becomes the defaults mask.
            int i2 = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their whole value, including any
                    // nested object or array, so extra fields do not fail the parse.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // No check is made for duplicate keys, so a repeated key overwrites the
                        // earlier value.
                        Integer fromJson = this.intAdapter.fromJson(reader);
                        if (fromJson != null) {
                            num = Integer.valueOf(fromJson.intValue());
                            break;
                        } else {
                            // For a required property, a JSON null fails at once, and the error
                            // names both the property and the JSON key.
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                    "Util.unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        Integer fromJson2 = this.intAdapter.fromJson(reader);
                        if (fromJson2 != null) {
                            num2 = Integer.valueOf(fromJson2.intValue());
                            break;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull(
                                    "isFavorite", "is_favorite", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2,
                                    "Util.unexpectedNull(\"isF…   \"is_favorite\", reader)");
                            throw unexpectedNull2;
                        }
                    case 2:
                        str = this.nullableStringAdapter.fromJson(reader);
                        // (int) 4294967291L equals ~4, which clears bit 2 for argument position 2.
                        // After reading is_featured and team_id, i2 is -1 & ~4 & ~8 = -13. The bit
                        // is cleared even when the value is JSON null, so an explicit null is
                        // passed to the constructor instead of the declared default.
                        i2 &= (int) 4294967291L;
                        break;
                    case 3:
                        str2 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967287L;
                        break;
                    case 4:
                        str3 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967279L;
                        break;
                    case 5:
                        str4 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967263L;
                        break;
                    case 6:
                        str5 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967231L;
                        break;
                    case 7:
                        str6 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294967167L;
                        break;
                    case 8:
                        str7 = this.nullableStringAdapter.fromJson(reader);
                        // The same pattern continues for each optional string: here ~256 clears
                        // bit 8, which is team_is_national's position.
                        i2 &= (int) 4294967039L;
                        break;
                    case 9:
                        str8 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294966783L;
                        break;
                    case 10:
                        str9 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294966271L;
                        break;
                    case 11:
                        str10 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294965247L;
                        break;
                    case 12:
                        str11 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294963199L;
                        break;
                    case 13:
                        str12 = this.nullableStringAdapter.fromJson(reader);
                        i2 &= (int) 4294959103L;
                        break;
                    case 14:
                        str13 = this.nullableStringAdapter.fromJson(reader);
                        // ~16384 clears bit 14 for match_date_time, the last string before
                        // status_code's position 15.
                        i2 &= (int) 4294950911L;
                        break;
                    case 15:
                        // status_code is required, so it clears no bit: the constructor always
                        // receives its value, and only its presence is tracked through num3.
                        Integer fromJson3 = this.intAdapter.fromJson(reader);
                        if (fromJson3 != null) {
                            num3 = Integer.valueOf(fromJson3.intValue());
                            break;
                        } else {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull(
                                    "statusCode", "status_code", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3,
                                    "Util.unexpectedNull(\"sta…   \"status_code\", reader)");
                            throw unexpectedNull3;
                        }
                    case 16:
                        str14 = this.nullableStringAdapter.fromJson(reader);
                        // ~65536 clears bit 16, which is status_text's argument position.
                        i2 &= (int) 4294901759L;
                        break;
                    case 17:
                        List<Channel> fromJson4 = this.listOfChannelAdapter.fromJson(reader);
                        if (fromJson4 != null) {
                            list = fromJson4;
                            break;
                        } else {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull(
                                    "channels", "channels", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4,
                                    "Util.unexpectedNull(\"cha…els\", \"channels\", reader)");
                            throw unexpectedNull4;
                        }
                }
            }
            // Consumes the closing brace so the reader is left just after this object, which is
            // where an enclosing list adapter expects it.
            reader.endObject();
            // Copying the field into a local means the volatile field is read only once per call.
            Constructor<MatchesItem> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // Kotlin's synthetic defaults constructor takes the 18 properties in order, then
                // the int mask, then a DefaultConstructorMarker. If MatchesItem's parameter list
                // changes and this list does not, getDeclaredConstructor throws
                // NoSuchMethodException.
                constructor = MatchesItem.class.getDeclaredConstructor(cls, cls, String.class, String.class,
                        String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class, String.class, cls, String.class,
                        List.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "MatchesItem::class.java.…his.constructorRef = it }");
            }
            // There are 20 slots: indices 0 to 17 hold the properties, 18 holds the mask and 19
            // holds the marker.
            Object[] objArr = new Object[20];
            // Required properties are checked in the order id, is_favorite, status_code, channels.
            // When several are missing, the error names the first of these, thrown from the
            // matching block below.
            if (num != null) {
                objArr[0] = Integer.valueOf(num.intValue());
                if (num2 != null) {
                    objArr[1] = Integer.valueOf(num2.intValue());
                    objArr[2] = str;
                    objArr[3] = str2;
                    objArr[4] = str3;
                    objArr[5] = str4;
                    objArr[6] = str5;
                    objArr[7] = str6;
                    objArr[8] = str7;
                    objArr[9] = str8;
                    objArr[10] = str9;
                    objArr[11] = str10;
                    objArr[12] = str11;
                    objArr[13] = str12;
                    objArr[14] = str13;
                    if (num3 != null) {
                        objArr[15] = Integer.valueOf(num3.intValue());
                        objArr[16] = str14;
                        if (list != null) {
                            objArr[17] = list;
                            // The constructor treats a set mask bit as "use this parameter's
                            // declared default". For example, if only is_featured was read, the
                            // mask is ~4, and every other optional string takes its default. The
                            // marker argument is always null.
                            objArr[18] = Integer.valueOf(i2);
                            objArr[19] = null;
                            // Constructor.newInstance wraps any exception from MatchesItem's
                            // constructor in InvocationTargetException, which then passes through
                            // rethrow unchanged.
                            MatchesItem newInstance = constructor.newInstance(objArr);
                            Intrinsics.checkNotNullExpressionValue(newInstance,
                                    "localConstructor.newInst…mask0,\n        null\n    )");
                            return newInstance;
                        }
                        JsonDataException missingProperty = Util.missingProperty(
                                "channels", "channels", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty,
                                "Util.missingProperty(\"ch…els\", \"channels\", reader)");
                        throw missingProperty;
                    }
                    JsonDataException missingProperty2 = Util.missingProperty(
                            "statusCode", "status_code", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2,
                            "Util.missingProperty(\"st…\", \"status_code\", reader)");
                    throw missingProperty2;
                }
                JsonDataException missingProperty3 = Util.missingProperty(
                        "isFavorite", "is_favorite", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty3,
                        "Util.missingProperty(\"is…\", \"is_favorite\", reader)");
                throw missingProperty3;
            }
            JsonDataException missingProperty4 = Util.missingProperty(
                    "id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4,
                    "Util.missingProperty(\"id\", \"id\", reader)");
            throw missingProperty4;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * All 18 keys are written in table order on every call. Whether a null string appears as a
     * JSON null depends on the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, MatchesItem matchesItem) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (matchesItem != null) {
            writer.beginObject();
            writer.name("id");
            this.intAdapter.toJson(writer, Integer.valueOf(matchesItem.getId()));
            writer.name("is_favorite");
            this.intAdapter.toJson(writer, Integer.valueOf(matchesItem.getIsFavorite()));
            writer.name("is_featured");
            this.nullableStringAdapter.toJson(writer, matchesItem.getIsFeatured());
            writer.name("team_id");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeamId());
            writer.name("goals_url");
            this.nullableStringAdapter.toJson(writer, matchesItem.getGoalsUrl());
            writer.name("team_result");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeamResult());
            writer.name("team_title");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeamTitle());
            writer.name("team_image");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeamImage());
            writer.name("team_is_national");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeamIsNational());
            writer.name("team_2_id");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeam2Id());
            writer.name("team_2_result");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeam2Result());
            writer.name("team_2_title");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeam2Title());
            writer.name("team_2_image");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeam2Image());
            writer.name("team_2_is_national");
            this.nullableStringAdapter.toJson(writer, matchesItem.getTeam2IsNational());
            writer.name("match_date_time");
            this.nullableStringAdapter.toJson(writer, matchesItem.getMatchDateTime());
            writer.name("status_code");
            this.intAdapter.toJson(writer, Integer.valueOf(matchesItem.getStatusCode()));
            writer.name("status_text");
            this.nullableStringAdapter.toJson(writer, matchesItem.getStatusText());
            writer.name("channels");
            this.listOfChannelAdapter.toJson(writer, matchesItem.getChannels());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked exceptions (reflection, I/O) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler lets this throw a checked
        // exception undeclared. The RuntimeException return type lets callers write throw
        // rethrow(...) so the compiler sees that branch end.
        throw (T) thrown;
    }
}

/*
 * Converts between JSON objects and MatchesResponse instances for Moshi, reading code, message and
 * items. items holds a list whose elements are handled by the adapter Moshi resolves for
 * MatchesSectionItem, so parsing a response descends through sections into matches. fromJson fills
 * locals in a single pass and tracks in a mask whether message was seen. It then calls
 * MatchesResponse's reflective defaults constructor, cached after first use, and requires both
 * code and items to be present and non-null. toJson writes the three keys back in table order.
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
 * Moshi codegen for MatchesResponse.
 */
public final class MatchesResponseJsonAdapter extends JsonAdapter<MatchesResponse> {
    /**
     * The index of each name here is what selectName returns, and the if-chain in fromJson tests
     * those indices, so the order must not change on its own.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<MatchesSectionItem>> listOfMatchesSectionItemAdapter;
    /**
     * Caches the synthetic constructor lookup across calls. Concurrent first calls may each do the
     * lookup, and the last write wins.
     */
    private volatile Constructor<MatchesResponse> constructorRef;

    public MatchesResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("code", "message", "items");
        Intrinsics.checkNotNullExpressionValue(of, "JsonReader.Options.of(\"code\", \"message\", \"items\")");
        this.options = of;
        // The final argument of moshi.adapter names the property in the error raised if no adapter
        // can be found.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "message");
        JsonAdapter<List<MatchesSectionItem>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, MatchesSectionItem.class), EmptySet.INSTANCE, "items");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…     emptySet(), \"items\")");
        this.listOfMatchesSectionItemAdapter = adapter;
    }

    @Override
    public String toString() {
        // A capacity of 44 covers the 37-character result.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(MatchesResponse)");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    /**
     * Any Throwable, including reflective checked exceptions, leaves through rethrow unchanged, so
     * no throws clause is needed.
     */
    @Override
    public MatchesResponse fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Integer num = null;
            String str = null;
            List<MatchesSectionItem> list = null;
            // i starts at -1 with every bit set, and only message, at position 1, ever clears a
            // bit, so the mask is either -1 or ~2 = -3.
            int i = -1;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                // When selectName returns -1 the key is unknown, and the else branch skips both
                // the name and its whole value.
                if (selectName != -1) {
                    if (selectName == 0) {
                        Integer fromJson = this.intAdapter.fromJson(reader);
                        if (fromJson != null) {
                            // A repeated key overwrites the earlier value.
                            num = Integer.valueOf(fromJson.intValue());
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "code", "code", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull,
                                    "Util.unexpectedNull(\"code\", \"code\", reader)");
                            throw unexpectedNull;
                        }
                    } else if (selectName == 1) {
                        str = this.nullableStringAdapter.fromJson(reader);
                        // (int) 4294967293L equals ~2, which clears bit 1 for message. Even a JSON
                        // null clears the bit, so the constructor receives null instead of
                        // message's declared default.
                        i &= (int) 4294967293L;
                    } else if (selectName == 2) {
                        List<MatchesSectionItem> fromJson2 = this.listOfMatchesSectionItemAdapter.fromJson(reader);
                        if (fromJson2 != null) {
                            list = fromJson2;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull(
                                    "items", "items", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2,
                                    "Util.unexpectedNull(\"items\", \"items\", reader)");
                            throw unexpectedNull2;
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            Constructor<MatchesResponse> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The synthetic constructor takes code, message and items, then the int mask, then
                // a DefaultConstructorMarker. A change to MatchesResponse's parameters without a
                // matching change here makes getDeclaredConstructor throw NoSuchMethodException.
                constructor = MatchesResponse.class.getDeclaredConstructor(cls, String.class, List.class,
                        cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "MatchesResponse::class.j…his.constructorRef = it }");
            }
            Object[] objArr = new Object[5];
            // code is checked before items, so when both are absent the error names code.
            if (num != null) {
                objArr[0] = Integer.valueOf(num.intValue());
                objArr[1] = str;
                if (list != null) {
                    objArr[2] = list;
                    // If message was never seen, the mask -3 ... rather, the mask stays -1 and the
                    // constructor applies message's declared default. The marker slot is always
                    // null.
                    objArr[3] = Integer.valueOf(i);
                    objArr[4] = null;
                    MatchesResponse newInstance = constructor.newInstance(objArr);
                    Intrinsics.checkNotNullExpressionValue(newInstance,
                            "localConstructor.newInst…mask0,\n        null\n    )");
                    return newInstance;
                }
                JsonDataException missingProperty = Util.missingProperty(
                        "items", "items", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty,
                        "Util.missingProperty(\"items\", \"items\", reader)");
                throw missingProperty;
            }
            JsonDataException missingProperty2 = Util.missingProperty(
                    "code", "code", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2,
                    "Util.missingProperty(\"code\", \"code\", reader)");
            throw missingProperty2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes code, message and items on every call. A null message becomes a JSON null or is
     * omitted, depending on the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, MatchesResponse matchesResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (matchesResponse != null) {
            writer.beginObject();
            writer.name("code");
            this.intAdapter.toJson(writer, Integer.valueOf(matchesResponse.getCode()));
            writer.name("message");
            this.nullableStringAdapter.toJson(writer, matchesResponse.getMessage());
            writer.name("items");
            this.listOfMatchesSectionItemAdapter.toJson(writer, matchesResponse.getItems());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked exceptions (reflection, I/O) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets a checked exception be thrown undeclared. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

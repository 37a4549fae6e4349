/*
 * Converts between JSON objects that have message and status properties and AdsUnitsResponse
 * values with Moshi. fromJson reads message as a list of AdUnitItem and status as a boolean, and
 * skips unknown names. It builds the result through a defaults-aware constructor that is cached
 * after its first reflective lookup. toJson writes both properties back, message first.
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
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AdsUnitsResponseJsonAdapter extends JsonAdapter {
    /**
     * Filled on the first successful fromJson and reused afterwards. It is volatile so other
     * threads see the stored value, and a race only repeats the same lookup.
     */
    private volatile Constructor<AdsUnitsResponse> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<List<AdUnitItem>> nullableListOfAdUnitItemAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            List<AdUnitItem> message = null;
            boolean status = false;
            // Each defaulted property read clears its bit; the defaults constructor fills in the rest.
            int mask = -1;

            // Example: {"message":[],"status":true} sets message to an empty list and clears only
            // bit 1, giving mask -3. If status is absent, the mask stays -1.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // Reading message leaves the mask untouched; a JSON null or an absent
                        // message leaves the field null.
                        message = this.nullableListOfAdUnitItemAdapter.fromJson(reader);
                        break;
                    case 1:
                        Boolean statusValue = this.booleanAdapter.fromJson(reader);
                        // A JSON null status fails here. An absent status is not an error and
                        // leaves bit 1 set.
                        if (statusValue == null) {
                            JsonDataException statusError = Util.unexpectedNull("status", "status", reader);
                            Intrinsics.checkNotNullExpressionValue(statusError, "Util.unexpectedNull(\"sta\u2026s\",\n              reader)");
                            throw statusError;
                        }

                        status = statusValue.booleanValue();
                        mask &= -3;
                        break;
                }
            }

            reader.endObject();
            Constructor<AdsUnitsResponse> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                Class<AdsUnitsResponse> localClass = AdsUnitsResponse.class;
                // The parameters are the list, the boolean, the int mask, and the marker type that
                // selects the defaults constructor.
                Class<?>[] parameterTypes = new Class[]{List.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                localConstructor = localClass.getDeclaredConstructor(parameterTypes);
                this.constructorRef = localConstructor;
                Intrinsics.checkNotNullExpressionValue(localConstructor, "AdsUnitsResponse::class.\u2026his.constructorRef = it }");
            }

            // status is boxed for the reflective call, and the trailing null fills the marker
            // parameter.
            AdsUnitsResponse result = localConstructor.newInstance(new Object[]{message, status, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return result;
        } catch (Throwable thrown) {
            // Reader and reflection failures reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AdsUnitsResponse value_ = (AdsUnitsResponse) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("message");
            this.nullableListOfAdUnitItemAdapter.toJson(writer, value_.getMessage());
            writer.name("status");
            this.booleanAdapter.toJson(writer, value_.getStatus());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(AdsUnitsResponse)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(AdsUnitsResponse)";
    }

    public AdsUnitsResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0 and 1 are the case numbers in fromJson. Index 1 is also the mask bit that
        // status clears.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"message", "status"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\"message\", \"status\")");
        this.options = readerOptions;
        // Builds the List<AdUnitItem> type so Moshi supplies an adapter that decodes each element
        // as AdUnitItem.
        ParameterizedType listType = Types.newParameterizedType(List.class, AdUnitItem.class);
        Set emptySet = EmptySet.INSTANCE;
        JsonAdapter adapter = moshi.adapter(listType, emptySet, "addUnit");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026   emptySet(), \"addUnit\")");
        this.nullableListOfAdUnitItemAdapter = adapter;
        adapter = moshi.adapter(Boolean.TYPE, emptySet, "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"status\")");
        this.booleanAdapter = adapter;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

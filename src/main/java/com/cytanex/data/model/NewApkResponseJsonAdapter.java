/*
 * fromJson walks one JSON object, keeps the last value seen for each known key, and records in a
 * bitmask which keys appeared. It then builds NewApkResponse through Kotlin's defaults
 * constructor, which uses the declared default wherever a bit is still set. toJson writes all
 * three keys in a fixed order. The reflective constructor is looked up once and cached.
 */
package com.cytanex.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for NewApkResponse; every property has a default, has_new and message may not be
 * null, download_url may.
 */
public final class NewApkResponseJsonAdapter extends JsonAdapter<NewApkResponse> {
    /**
     * Looked up lazily: racing threads may each look it up, but they store equal objects, so no
     * lock is needed.
     */
    private volatile Constructor<NewApkResponse> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public NewApkResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Key order sets the indexes that selectName returns: has_new 0, download_url 1, message
        // 2, and -1 for any other name.
        this.options = JsonReader.Options.of("has_new", "download_url", "message");
        // The last argument names the property in error messages; both String adapters come from
        // the same lookup, and the null rules are applied in fromJson.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "hasNew");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "downloadUrl");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "message");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(NewApkResponse)";
    }

    @Override
    public NewApkResponse fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            boolean hasNew = false;
            String downloadUrl = null;
            String message = null;
            // Each property read clears its bit; the defaults constructor fills in the rest.
            int mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped along with their values, so extra fields from the
                    // server do not fail the parse.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Boolean hasNewValue = this.booleanAdapter.fromJson(reader);
                        // An explicit JSON null fails with a JsonDataException, while a missing
                        // key just keeps the default.
                        if (hasNewValue == null) {
                            throw Util.unexpectedNull("hasNew", "has_new", reader);
                        }
                        hasNew = hasNewValue.booleanValue();
                        // -2 is ~1 and clears bit 0, while -3 and -5 clear bits 1 and 2. For
                        // {"has_new":true,"message":"x"} the mask goes -1, -2, -6, leaving bit 1
                        // set, so download_url gets its default.
                        mask &= -2;
                        break;
                    case 1:
                        downloadUrl = this.nullableStringAdapter.fromJson(reader);
                        // An explicit null still clears the bit, so it overrides the default with
                        // null.
                        mask &= -3;
                        break;
                    case 2:
                        message = this.stringAdapter.fromJson(reader);
                        if (message == null) {
                            throw Util.unexpectedNull("message", "message", reader);
                        }
                        mask &= -5;
                        break;
                }
            }

            reader.endObject();
            Constructor<NewApkResponse> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                localConstructor = NewApkResponse.class.getDeclaredConstructor(Boolean.TYPE, String.class, String.class,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = localConstructor;
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(hasNew, downloadUrl, message, mask, null);
        } catch (Throwable thrown) {
            // Reflection failures such as InvocationTargetException pass through as they are.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, NewApkResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Whether a null download_url is written depends on the writer's serializeNulls setting.
        writer.name("has_new");
        this.booleanAdapter.toJson(writer, value.getHasNew());
        writer.name("download_url");
        this.nullableStringAdapter.toJson(writer, value.getDownloadUrl());
        writer.name("message");
        this.stringAdapter.toJson(writer, value.getMessage());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

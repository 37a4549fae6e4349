/*
 * An immutable holder that pairs a Status with optional data and an optional message, with value
 * equality, hashing and a readable string form over all three fields.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A generic class that contains data and status about loading this data.
 */
public final class Resource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    /**
     * status must be non-null and the Kotlin intrinsic throws on null, while data and message may
     * be null.
     */
    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be a Resource
        // with equal status, data and message, compared null-safely.
        if (this != other) {
            if (other instanceof Resource) {
                // The cast is unchecked; the type parameter is not compared, only the field values
                // through equals.
                Resource<T> resource = (Resource<T>) other;
                if (Intrinsics.areEqual(status, resource.status) && Intrinsics.areEqual(data, resource.data) && Intrinsics.areEqual(message, resource.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Status status = this.status;
        // 31-multiplier combination over the same three fields that equals compares, with null
        // counting as 0; for example, with data and message null the result is status.hashCode() *
        // 31 * 31.
        int hashCode = (status != null ? status.hashCode() : 0) * 31;
        T data = this.data;
        int hashCode2 = (hashCode + (data != null ? data.hashCode() : 0)) * 31;
        String message = this.message;
        return hashCode2 + (message != null ? message.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text such as "Resource(status=LOADING, data=null, message=null)".
        StringBuilder v = new StringBuilder("Resource(status=");
        v.append(status);
        v.append(", data=");
        v.append(data);
        v.append(", message=");
        return v.append(message).append(")").toString();
    }

}

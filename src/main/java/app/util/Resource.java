package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import k.l.b.e_2;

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

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        e_2.e(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Resource) {
                Resource<T> resource = (Resource<T>) other;
                if (e_2.a(status, resource.status) && e_2.a(data, resource.data) && e_2.a(message, resource.message)) {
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
        int hashCode = (status != null ? status.hashCode() : 0) * 31;
        T data = this.data;
        int hashCode2 = (hashCode + (data != null ? data.hashCode() : 0)) * 31;
        String message = this.message;
        return hashCode2 + (message != null ? message.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder v = e.b.a.a.a.v("Resource(status=");
        v.append(status);
        v.append(", data=");
        v.append(data);
        v.append(", message=");
        return e.b.a.a.a.q(v, message, ")");
    }

}

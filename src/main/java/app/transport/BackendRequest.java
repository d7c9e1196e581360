/*
 * Value object pairing a list of events with an optional extras byte array. Equality, hashing and
 * the text form all treat the array by its content rather than its identity.
 */
package app.transport;

import java.util.ArrayList;
import java.util.Arrays;

public final class BackendRequest {
    public final ArrayList events;
    public final byte[] extras;

    public BackendRequest(ArrayList arrayList, byte[] bArr) {
        this.events = arrayList;
        this.extras = bArr;
    }

    public final boolean equals(Object object) {
        boolean bl;
        if (object == this) {
            bl = true;
        } else {
            BackendRequest object2;
            if (object instanceof BackendRequest) {
                object2 = (BackendRequest)object;
                // Arrays.equals counts two null extras arrays as equal; events must be non-null or
                // this throws.
                if (this.events.equals(object2.events) && Arrays.equals(this.extras, object2.extras)) {
                    bl = true;
                } else {
                    bl = false;
                }
            } else {
                bl = false;
            }
        }
        return bl;
    }

    public final int hashCode() {
        // Multiplication binds before XOR, so this is ((events hash ^ 1000003) * 1000003) ^ extras
        // hash. Null extras hash to 0, which leaves only the left term.
        return (this.events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BackendRequest{events=");
        stringBuilder.append(this.events);
        stringBuilder.append(", extras=");
        stringBuilder.append(Arrays.toString(this.extras));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

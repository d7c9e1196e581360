/*
 * Forwards a spatialization behavior value unchanged to an AudioAttributes.Builder.
 */
package app.accessibility;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }
}

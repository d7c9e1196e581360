/*
 * Wraps ProfileScreenSlots kinds 4 to 7 in Q.d_2 values built once when the class initializes.
 * Each value has its own int constant and false.
 */
package app.profile.ui;

public abstract class EditProfileLambdas {
    public static final Q.d_2 EditTitleLambda;
    public static final Q.d_2 EditBackIconLambda;
    public static final Q.d_2 EditNameLabelLambda;
    public static final Q.d_2 EditPinLabelLambda;

    static {
        ProfileScreenSlots titleSlot = ProfileScreenSlots.EditProfileTitle;
        EditTitleLambda = new Q.d_2(1695388094, titleSlot, false);
        // Kind 5 tints its icon with ProfileScreenKt.SelectedTintColor, the same color as the kind
        // 4 title, instead of the colorMuted that kind 1 uses.
        ProfileScreenSlots backIconSlot = ProfileScreenSlots.EditBackIcon;
        EditBackIconLambda = new Q.d_2(-2044651009, backIconSlot, false);
        ProfileScreenSlots nameLabelSlot = ProfileScreenSlots.ProfileNameLabelEdit;
        EditNameLabelLambda = new Q.d_2(-569101249, nameLabelSlot, false);
        ProfileScreenSlots pinLabelSlot = ProfileScreenSlots.PinLabelEdit;
        EditPinLabelLambda = new Q.d_2(1678881639, pinLabelSlot, false);
    }
}

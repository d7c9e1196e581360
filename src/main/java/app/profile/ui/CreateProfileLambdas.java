/*
 * Wraps ProfileScreenSlots kinds 0 to 3 in Q.d_2 values built once when the class initializes.
 * Each value has its own int constant and false.
 */
package app.profile.ui;

public abstract class CreateProfileLambdas {
    public static final Q.d_2 CreateTitleLambda;
    public static final Q.d_2 CreateBackIconLambda;
    public static final Q.d_2 CreateNameLabelLambda;
    public static final Q.d_2 CreatePinLabelLambda;

    static {
        ProfileScreenSlots titleSlot = ProfileScreenSlots.CreateProfileTitle;
        CreateTitleLambda = new Q.d_2(-1487492005, titleSlot, false);
        ProfileScreenSlots backIconSlot = ProfileScreenSlots.BackIcon;
        CreateBackIconLambda = new Q.d_2(-932563812, backIconSlot, false);
        // Kinds 2 and 3 make the same calls as kinds 6 and 7 used by EditProfileLambdas, but they
        // are separate instances.
        ProfileScreenSlots nameLabelSlot = ProfileScreenSlots.ProfileNameLabel;
        CreateNameLabelLambda = new Q.d_2(-779789568, nameLabelSlot, false);
        ProfileScreenSlots pinLabelSlot = ProfileScreenSlots.PinLabel;
        CreatePinLabelLambda = new Q.d_2(-756514264, pinLabelSlot, false);
    }
}

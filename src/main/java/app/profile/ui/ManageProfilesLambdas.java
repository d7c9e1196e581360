/*
 * Wraps ProfileScreenSlots kinds 8 and 9 in Q.d_2 values built once. Both slots color their
 * content with ProfileScreenKt2.accentColor.
 */
package app.profile.ui;

public abstract class ManageProfilesLambdas {
    public static final Q.d_2 ManageProfilesTitleLambda;
    public static final Q.d_2 ManageProfilesBackLambda;

    static {
        ProfileScreenSlots titleSlot = ProfileScreenSlots.ManageProfilesTitle;
        ManageProfilesTitleLambda = new Q.d_2(1909105800, titleSlot, false);
        ProfileScreenSlots backIconSlot = ProfileScreenSlots.ManageProfilesBackIcon;
        ManageProfilesBackLambda = new Q.d_2(-467300471, backIconSlot, false);
    }
}

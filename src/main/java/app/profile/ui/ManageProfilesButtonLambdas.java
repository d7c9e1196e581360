/*
 * Holds one shared Q.d_2, built once in the static initializer around
 * TextButtonContent.ManageProfilesButton with the key 927135941 and false.
 */
package app.profile.ui;

public abstract class ManageProfilesButtonLambdas {
    public static final Q.d_2 ManageProfilesButtonLambda;

    static {
        // Wraps TextButtonContent.ManageProfilesButton, not a ProfileScreenSlots kind.
        TextButtonContent textButtonContent = TextButtonContent.ManageProfilesButton;
        ManageProfilesButtonLambda = new Q.d_2(927135941, textButtonContent, false);
    }
}

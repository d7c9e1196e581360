/*
 * Builds six Q.d_2 values once, in the static initializer, and stores them in final static fields.
 * Each value pairs a distinct int constant with a shared singleton and false, so every reader of a
 * field gets the same object, and that object refers to the same slot instance that other holders
 * of the slot use.
 */
package app.profile.ui;

/**
 * Mixes two sources. The back icon, card placeholder and logout texts come from ProfileScreenSlots
 * kinds 10 to 13, while LogoutButtonLambda and CancelButtonLambda wrap
 * TextButtonContent.LogoutButton and CancelButton.
 */
public abstract class AccountLambdas {
    public static final Q.d_2 AccountBackIconLambda;
    public static final Q.d_2 CardNumberPlaceholderLambda;
    public static final Q.d_2 LogoutButtonLambda;
    public static final Q.d_2 CancelButtonLambda;
    public static final Q.d_2 LogoutTitleLambda;
    public static final Q.d_2 LogoutConfirmMessageLambda;

    static {
        // Reading ProfileScreenSlots.AccountBackIcon first runs that class's static initializer.
        // That initializer only constructs its fourteen instances and never refers back here, so
        // every slot read in this block is already non-null.
        ProfileScreenSlots backIconSlot = ProfileScreenSlots.AccountBackIcon;
        AccountBackIconLambda = new Q.d_2(409550916, backIconSlot, false);
        ProfileScreenSlots cardNumberSlot = ProfileScreenSlots.CardNumberPlaceholder;
        CardNumberPlaceholderLambda = new Q.d_2(1830102629, cardNumberSlot, false);
        TextButtonContent logoutButton = TextButtonContent.LogoutButton;
        LogoutButtonLambda = new Q.d_2(1017210549, logoutButton, false);
        TextButtonContent cancelButton = TextButtonContent.CancelButton;
        CancelButtonLambda = new Q.d_2(231212659, cancelButton, false);
        ProfileScreenSlots logoutTitleSlot = ProfileScreenSlots.LogoutTitle;
        LogoutTitleLambda = new Q.d_2(-540305074, logoutTitleSlot, false);
        ProfileScreenSlots logoutMessageSlot = ProfileScreenSlots.LogoutConfirmMessage;
        LogoutConfirmMessageLambda = new Q.d_2(-933304019, logoutMessageSlot, false);
    }
}

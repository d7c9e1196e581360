package app.profile.ui;

public abstract class CardInputLambdas {
    public static final Q.d_2 CardInputPlaceholderLambda;

    static {
        // Wraps TextButtonContent.ManageProfilesButton, not a ProfileScreenSlots kind.
        TextButtonContent textButtonContent = TextButtonContent.ManageProfilesButton;
        CardInputPlaceholderLambda = new Q.d_2(927135941, textButtonContent, false);
    }
}

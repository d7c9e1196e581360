/*
 * Defines fourteen singletons, one for each kind from 0 to 13. Each is a Function2 taking a
 * Composer and a changed-flags number, and invoke switches on kind. Every branch first checks
 * whether it may skip. Otherwise it makes a single call with a fixed Spanish string and a color
 * picked per screen. Kinds 1, 5, 9 and 10 call androidx.compose.material3.h0_2.b with a B2.a_2
 * value and "Volver"; the others call p1_2.b with their text. The Lambdas classes in this package
 * wrap these shared instances, so changing a branch changes every holder of that kind.
 */
package app.profile.ui;

import androidx.compose.material3.p1_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ProfileScreenSlots implements Function2 {
    public static final ProfileScreenSlots CreateProfileTitle = new ProfileScreenSlots(0);
    public static final ProfileScreenSlots BackIcon = new ProfileScreenSlots(1);
    public static final ProfileScreenSlots ProfileNameLabel = new ProfileScreenSlots(2);
    public static final ProfileScreenSlots PinLabel = new ProfileScreenSlots(3);
    public static final ProfileScreenSlots EditProfileTitle = new ProfileScreenSlots(4);
    public static final ProfileScreenSlots EditBackIcon = new ProfileScreenSlots(5);
    public static final ProfileScreenSlots ProfileNameLabelEdit = new ProfileScreenSlots(6);
    public static final ProfileScreenSlots PinLabelEdit = new ProfileScreenSlots(7);
    public static final ProfileScreenSlots ManageProfilesTitle = new ProfileScreenSlots(8);
    public static final ProfileScreenSlots ManageProfilesBackIcon = new ProfileScreenSlots(9);
    public static final ProfileScreenSlots AccountBackIcon = new ProfileScreenSlots(10);
    public static final ProfileScreenSlots CardNumberPlaceholder = new ProfileScreenSlots(11);
    public static final ProfileScreenSlots LogoutTitle = new ProfileScreenSlots(12);
    public static final ProfileScreenSlots LogoutConfirmMessage = new ProfileScreenSlots(13);
    /**
     * Selects the branch in invoke. Kinds 0 to 12 each have a case, and anything else falls to
     * default, which is kind 13.
     */
    public final int kind;

    /**
     * The constructor is public, so a new instance with a kind outside 0 to 13 draws the same
     * content as LogoutConfirmMessage.
     */
    public ProfileScreenSlots(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case repeats the same skip test: the two low bits of changedArg must equal 2 and
        // the composer must report skipping. For example, 6 & 3 = 2 skips when skipping, while 7 &
        // 3 = 3 and 0 & 3 = 0 always run the content. changedArg must be a Number.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Titles (kinds 0, 4, 8 and 12) share this argument pattern, including
                    // E0.j_2.i and the trailing ints, and differ only in text and color.
                    p1_2.b("Crear Perfil", null, ProfileScreensKt.colorMuted, 0L, E0.j_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034);
                }
                // Every branch returns f3.l_2.a, whether it skipped or not.
                return f3.l_2.a;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 1, 5 and 9 make this same call with B2.a_2.j() and "Volver", and
                    // differ only in the tint.
                    androidx.compose.material3.h0_2.b(B2.a_2.j(), "Volver", null, ProfileScreensKt.colorMuted, composer, 3120, 4);
                }
                return f3.l_2.a;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes 0L and null for every optional argument, so color and style are left
                    // to p1_2.b. Kind 6 makes an identical call.
                    p1_2.b("Nombre del perfil", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return f3.l_2.a;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 7 makes an identical call. The text names four digits, the same length
                    // cap that AppendDigitAction applies to pinState.
                    p1_2.b("PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return f3.l_2.a;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same pattern as kind 0, with ProfileScreenKt.SelectedTintColor in place of
                    // ProfileScreensKt.colorMuted.
                    p1_2.b("Editar Perfil", null, ProfileScreenKt.SelectedTintColor, 0L, E0.j_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034);
                }
                return f3.l_2.a;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tinted with SelectedTintColor to match the kind 4 title, while kind 1 uses
                    // colorMuted.
                    androidx.compose.material3.h0_2.b(B2.a_2.j(), "Volver", null, ProfileScreenKt.SelectedTintColor, composer, 3120, 4);
                }
                return f3.l_2.a;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    p1_2.b("Nombre del perfil", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return f3.l_2.a;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    p1_2.b("PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return f3.l_2.a;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // ProfileScreenKt2.accentColor is also used by the kind 9 icon, so both
                    // manage-profiles slots change color together.
                    p1_2.b("Administrar Perfiles", null, ProfileScreenKt2.accentColor, 0L, E0.j_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034);
                }
                return f3.l_2.a;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.material3.h0_2.b(B2.a_2.j(), "Volver", null, ProfileScreenKt2.accentColor, composer, 3120, 4);
                }
                return f3.l_2.a;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The only icon kind that uses B2.a_2.k() instead of j(). It is tinted
                    // AccountScreen.colorWhite.
                    androidx.compose.material3.h0_2.b(B2.a_2.k(), "Volver", null, AccountScreen.colorWhite, composer, 3120, 4);
                }
                return f3.l_2.a;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The color comes from b0.p_2.c(AccountScreen.colorGrey, 0.4f) and is
                    // recomputed on every call that does not skip. The trailing ints match the
                    // default branch.
                    p1_2.b("XXXX-XXXX-XXXX", null, b0.p_2.c(AccountScreen.colorGrey, 0.4f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                }
                return f3.l_2.a;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Follows the title pattern, colored AccountScreen.colorWhite.
                    p1_2.b("Cerrar Sesión", null, AccountScreen.colorWhite, 0L, E0.j_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034);
                }
                return f3.l_2.a;
            }
            // Serves kind 13 and any kind outside 0 to 12. The text is colored
            // AccountScreen.colorPink.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    p1_2.b("¿Estás seguro que deseas cerrar sesión?", null, AccountScreen.colorPink, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066);
                }
                return f3.l_2.a;
            }
        }
    }
}

package nodes;

import kotlin.jvm.functions.Function2;

/** The setter a layout node's key hash is applied with (Composer.apply's block). */
public interface ComposeKey extends Function2 {
}

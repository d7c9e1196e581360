/*
 * Implements rememberSaveable-style state on top of the composer's slots. rememberSaveableImpl
 * keys a value by the call site's composite hash in base 36 and restores it from the current
 * SaveableStateRegistry on first composition. It keeps the value in a holder stored in a slot. It
 * then hands composer.M a SaveableStateLambda of variant 0, rebuilt whenever any tracked argument
 * changed. rememberSaveable2 uses the pass-through DefaultSaver. rememberStateHolder builds a
 * SaveableStateHolderImpl through the same path and then attaches the current registry to it.
 */
@file:JvmName("SaveableUtils")

package R

import app.text.annotation.StateHolderFactory
import app.text.annotation.SwitchedFunction2

import app.compose.callbacks.ComposerCompanion
import app.compose.members.*

import app.player.NavGraphLambda

import app.api.LambdaSaver

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.a_2

@JvmField
val DefaultSaver = LambdaSaver(15, MultiLambda(0), NavGraphLambda.identity)

/**
 * Builds the error text for a value the registry cannot save, starting with the value's string
 * form.
 */
fun unsaveableMessage(value: Any?): String {
	return "$value " +
		"cannot be saved using the current SaveableStateRegistry. The default implementation only supports types " +
		"which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass " +
		"it to rememberSaveable()."
}

@Suppress("UNCHECKED_CAST")
fun <Original : Any, Saveable : Any> saverOf(save: Function2<SaverScope, Original, Saveable>, restore: Function1<Saveable, Original?>): LambdaSaver {
	val wrapped = SwitchedFunction2(save)
	return LambdaSaver(15, wrapped, restore as Function1<Any?, Any?>)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> rememberSaveableImpl(inputs: Array<Any?>, saver: Saver<T, out Any>, init: Function0<T>, composer: Composer, changed: Int, restartGroup: Int): T {
	// Default key derived from the composite key hash of the call site
	val str: String = composer.F().toString(36)
	val typedSaver = saver as Saver<T, Any>

	val current = composer.x(RegistryLocals.LocalSaveableStateRegistry) as SaveableStateRegistry?

	var result = composer.g()
	val empty = ComposerCompanion.Empty

	// The Empty marker means this call site has no holder yet, which is the case on first
	// composition.
	if (result === empty) {
		// Restore from the registry if possible, else create a fresh value
		val restored = current?.consumeRestored(str)?.let { typedSaver.restore(it) }
		result = a_2(typedSaver, current, str, restored ?: init.invoke(), inputs)
		composer.E(result)
	}

	val holder = result as a_2

	// The stored value is reused only while the inputs have the same contents as the stored ones.
	// Changed inputs, or a stored null, make init run again.
	var finalValue: Any? = if (inputs.contentEquals(holder.h)) holder.g else null
	if (finalValue == null) {
		finalValue = init.invoke()
	}

	// Boolean or does not short-circuit here, so every composer call on these lines runs in every
	// composition. With changed 3456, as both callers pass, changed and 0x70 is 0, and xor 0x30
	// gives 48, which exceeds 32. So composer.l(saver) is evaluated, while the (changed and 0x30)
	// == 32 clause is false.
	val computedResult = composer.l(holder) or
		((((changed and 0x70) xor 0x30) > 32 && composer.l(saver)) || (changed and 0x30) == 32) or
		composer.l(current) or composer.K(str) or composer.l(finalValue) or composer.l(inputs)

	var block = composer.g()
	if (computedResult || block === empty) {
		block = SaveableStateLambda(holder, saver, current, str, finalValue, inputs, 0)
		composer.E(block)
	}
	composer.M(block as Function0<Unit>)

	return finalValue as T
}

@Suppress("UNCHECKED_CAST")
fun rememberSaveable2(inputs: Array<Any?>, init: Function0<Any>, composer: Composer): Any {
	// The inputs are copied so that later writes to the caller's array cannot alter the copy kept
	// in the holder.
	return rememberSaveableImpl(inputs.copyOf(), DefaultSaver as Saver<Any, Any>, init, composer, 3456, 0)
}

@Suppress("UNCHECKED_CAST")
fun rememberStateHolder(composer: Composer): SaveableStateHolderImpl {
	composer.L(1967008021)
	// There are no inputs, so only a missing or null stored holder makes the factory run.
	val listOfResults = arrayOf<Any?>()
	var result = composer.g()
	if (result === ComposerCompanion.Empty) {
		// The factory is created once and kept in a slot, so later compositions pass the same
		// instance as init.
		result = StateHolderFactory(9)
		composer.E(result)
	}

	val finalValue = rememberSaveableImpl(
		listOfResults.copyOf(0),
		SaveableStateHolderImpl.StateSaver as Saver<SaveableStateHolderImpl, Any>,
		result as Function0<SaveableStateHolderImpl>,
		composer,
		3456,
		0
	)

	// The registry is read again on each composition, so the holder always points at the current
	// local registry.
	finalValue.stateRegistry = composer.x(RegistryLocals.LocalSaveableStateRegistry) as SaveableStateRegistry?

	composer.D()
	return finalValue
}

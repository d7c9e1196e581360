package com.google.common.util.concurrent;

/** A runnable step handed around by the engine and handler code. */
public interface p_2 extends Runnable {
}

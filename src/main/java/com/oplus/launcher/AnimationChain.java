package com.oplus.launcher;

/**
 * A runnable that plays a chain of animations, each started when the one before ends
 * (AnimatorChainListener starts the next).
 */
interface AnimationChain extends Runnable {
}

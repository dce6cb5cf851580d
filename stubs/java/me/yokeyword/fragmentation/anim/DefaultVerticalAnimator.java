package me.yokeyword.fragmentation.anim;

/** Stand-in for the Fragmentation library (not served for the support library): vertical style, not animated. */
public class DefaultVerticalAnimator extends FragmentAnimator {
}

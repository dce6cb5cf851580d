package me.yokeyword.fragmentation.anim;

/** Stand-in for the Fragmentation library (not served for the support library): horizontal style, not animated. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}

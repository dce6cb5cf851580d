package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for the Fragmentation library (not served for the support library): the transition
 * style a screen asks for. The stand-in runs no animations, so it carries nothing.
 */
public class FragmentAnimator {
}

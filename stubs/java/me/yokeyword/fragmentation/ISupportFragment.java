package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library (not served for the support library): the type that
 * start/showHide/loadMultipleRoot take, and the result codes handed to onFragmentResult.
 * Every implementation is a {@link SupportFragment}.
 */
public interface ISupportFragment {

    /** The started fragment was popped without a result. */
    int RESULT_CANCELED = 0;
    /** Same value as Activity.RESULT_OK; callers also compare onActivityResult codes with it. */
    int RESULT_OK = -1;
}

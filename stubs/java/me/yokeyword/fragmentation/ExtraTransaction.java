package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library (not served for the support library): the variant
 * starts offered by {@link SupportFragment#extraTransaction()}.
 */
public class ExtraTransaction {

    private final SupportFragment mFrom;

    ExtraTransaction(SupportFragment from) {
        mFrom = from;
    }

    /** Pushes {@code to} like start(), but leaves the starting fragment shown beneath it. */
    public void startDontHideSelf(ISupportFragment to) {
        mFrom.push((SupportFragment) to, false);
    }
}

/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.quadenia.item.rv;

public class DetailRecruitItem {
}

/*
 * Plain holder pairing a count with a label; it has no behavior.
 */
package com.yy.only.fragment;

final class PendingItem
{
    public int count;
    public String label;
}

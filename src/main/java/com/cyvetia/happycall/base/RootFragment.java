/*
 * Abstract BaseFragment subclass that adds no members and extends the raw BaseFragment type.
 */
package com.cyvetia.happycall.base;

public abstract class RootFragment extends BaseFragment {
}

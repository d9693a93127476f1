/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

public final class EmptyFragmentStub{
}

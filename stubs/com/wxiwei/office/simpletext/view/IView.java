/*
 * Stand-in for the office engine's layout-view tree (part of the com.wxiwei.office stand-in): the
 * member TextMathUtils uses - a view's parent in the tree.
 */
package com.wxiwei.office.simpletext.view;

public interface IView {
    IView getParentView();
}

/*
 * Stand-in for the maker's base view contract (no registry serves it): the common type of the
 * serving page's component views; they declare no member of it.
 */
package com.didi.sdk.business.view.base

interface IBaseView

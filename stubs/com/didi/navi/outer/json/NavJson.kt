/* Stand-in for the navigation SDK's JSON data (the maker's SDK; no registry serves it): callers use these only as types. */
package com.didi.navi.outer.json

class NavJson

class hundredfouramrna_2

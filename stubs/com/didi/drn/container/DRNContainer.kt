/* Stand-in for the maker's React Native page container type (no registry serves it): the activity or page that hosts a React root view. */
package com.didi.drn.container

interface DRNContainer

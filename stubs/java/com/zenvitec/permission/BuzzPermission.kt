package com.zenvitec.permission

/** A stand-in for the maker's permission library (com.zenvitec.permission): asks the user for runtime permissions. */
class BuzzPermission

package com.evberio.fitsw.fragment.base

import androidx.fragment.app.Fragment

/**
 * The app's fragments.
 */
abstract class BaseFragment : Fragment()

package com.lorvevex.familyphotoframe.ui.screen.multiselector

/**
 * The view model MultiselectorActivity asks for; MultiSelectorViewModel holds it.
 */
typealias MultiselectorActivityViewModel = MultiSelectorViewModel

package com.torteren.secondmoveliveproject.viewmodel

/** The circle screens' requests. */
class CircleViewModel2

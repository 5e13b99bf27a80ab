package com.torteren.secondmoveliveproject.bean.circle

/** Posted when a circle's details changed. */
class CircleInfoChangeEvent

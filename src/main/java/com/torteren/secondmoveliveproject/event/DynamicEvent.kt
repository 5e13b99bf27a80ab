package com.torteren.secondmoveliveproject.event

import com.torteren.secondmoveliveproject.bean.FindDynamicBean

/** A dynamic changed (likes, comments) or was deleted (isDel) elsewhere. */
class DynamicEvent(val isDel: Boolean, val bean: FindDynamicBean)

package com.torteren.secondmoveliveproject.bean.group

/** Posted when a group's details (its notice) were saved. */
class GroupInfoChangeEvent(val bean: GroupInfoBean?)

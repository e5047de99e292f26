/*
 * Holds one guide's title and notice string IDs plus fixed-size arrays of text and image resource
 * IDs, filled once in init and read through index getters.
 */
package com.epson.fastfoto.settings.cleaning

import com.epson.documentscan.common.CommonDefine

        class GuideItem(titleId: Int, noticeId: Int, textId: IntArray, imageId: IntArray) {
            private val mTextId: IntArray
            private val mImageId: IntArray
            private var mTitleId: Int
            private var mNoticeId: Int

            init {
                // Both arrays always have MAX_ITEM_SIZE slots. Slots beyond the caller's input
                // stay 0, and input longer than that is cut off by the break below.
                mTextId = IntArray(CommonDefine.MAX_ITEM_SIZE)
                mImageId = IntArray(CommonDefine.MAX_ITEM_SIZE)
                mTitleId = titleId
                mNoticeId = noticeId
                //Fill the item array.
                for (i in textId.indices) {
                    if (i >= CommonDefine.MAX_ITEM_SIZE) break
                    mTextId[i] = textId[i]
                }
                for (i in imageId.indices) {
                    if (i >= CommonDefine.MAX_ITEM_SIZE) break
                    mImageId[i] = imageId[i]
                }
            }

            fun getTextId(num: Int): Int {
                // Throws ArrayIndexOutOfBoundsException for num below 0 or at least MAX_ITEM_SIZE.
                return mTextId[num]
            }

            fun getImageId(num: Int): Int {
                return mImageId[num]
            }

            val noticeId: Int
                get() = mNoticeId
            val titleId: Int
                get() = mTitleId
        }

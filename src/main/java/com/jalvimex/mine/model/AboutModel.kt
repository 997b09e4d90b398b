/*
 * Declares an empty model class with no fields or behaviour.
 */
package com.jalvimex.mine.model

class AboutModel

/*
 * Declares an empty model class with no fields or behaviour.
 */
package com.garnorel.main.model

class RegistModel

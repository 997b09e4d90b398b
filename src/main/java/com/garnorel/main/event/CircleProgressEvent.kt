/*
 * Empty marker class; MainActivity posts one after the storage scan finishes.
 */
package com.garnorel.main.event

class CircleProgressEvent

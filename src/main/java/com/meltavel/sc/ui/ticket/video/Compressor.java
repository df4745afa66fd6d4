/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltavel.sc.ui.ticket.video;

public class Compressor {

}

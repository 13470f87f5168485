/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.milador.ash;

class AshLogger$1 {}

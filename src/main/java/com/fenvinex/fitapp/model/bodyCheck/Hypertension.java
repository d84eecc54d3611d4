/*
 * An empty class with no fields or methods beyond the default constructor.
 */
package com.fenvinex.fitapp.model.bodyCheck;

public class Hypertension {
}

package com.norlalia.model;

/**
 * The uac element of a login answer, as LoginWrapper holds it; nothing reads into it.
 */
public class Uac {
}

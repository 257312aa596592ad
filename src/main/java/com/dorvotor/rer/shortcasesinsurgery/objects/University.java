package com.dorvotor.rer.shortcasesinsurgery.objects;

/**
 * One entry of the university spinner: a name and the drawable id of its logo (0 when no drawable
 * has that name). Same shape as Country.
 */
public class University extends Country {
}

// Stand-in of the host: a small working replacement of Brigadier's BuiltInExceptionProvider.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public interface BuiltInExceptionProvider {
    default Dynamic2CommandExceptionType integerTooLow() {
        return new Dynamic2CommandExceptionType((found, min) ->
                text("Integer must not be less than %s, found %s", min, found));
    }

    default Dynamic2CommandExceptionType integerTooHigh() {
        return new Dynamic2CommandExceptionType((found, max) ->
                text("Integer must not be more than %s, found %s", max, found));
    }

    default SimpleCommandExceptionType readerExpectedInt() { return simple("Expected integer"); }
    default DynamicCommandExceptionType readerInvalidInt() { return dynamic("Invalid integer '%s'"); }
    default SimpleCommandExceptionType readerExpectedBool() { return simple("Expected bool"); }

    default DynamicCommandExceptionType readerInvalidBool() {
        return dynamic("Invalid bool, expected true or false but found '%s'");
    }

    default SimpleCommandExceptionType dispatcherUnknownCommand() { return simple("Unknown command"); }

    default SimpleCommandExceptionType dispatcherUnknownArgument() {
        return simple("Incorrect argument for command");
    }

    default SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return simple("Expected whitespace to end one argument, but found trailing data");
    }

    private static LiteralMessage text(String format, Object... args) {
        return new LiteralMessage(String.format(format, args));
    }

    private static SimpleCommandExceptionType simple(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message));
    }

    private static DynamicCommandExceptionType dynamic(String format) {
        return new DynamicCommandExceptionType(arg -> text(format, arg));
    }
}

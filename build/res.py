#!/usr/bin/env python3
"""Resource pipeline: placeholder until it lands (see README)."""

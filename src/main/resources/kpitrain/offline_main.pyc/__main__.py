"""KPI training step 4: compute the fingerprint of each series of one device.

Usage: python3 offline_main.pyc <device_work_dir> <fingerprint_output_dir>

Reads the series in <device_work_dir>/processed_csv and writes
<fingerprint_output_dir>/fingers_nce.csv with the columns index, file, startTime, endTime,
maxVal, minVal, mean, std, median, maxAmp, minAmp, entropy, q1, q3, form, maxWeight,
minWeight, minAbval, hour, day, timeSeq. maxAmp and minAmp are the distances of the extremes
from the mean, entropy is the Shannon entropy (bits) of a 10-bin histogram, form is std / mean,
maxWeight and minWeight the shares of points at the extremes, minAbval the smallest absolute
value, hour (UTC) and day (0 = Monday) those of the maximum, timeSeq the number of points.
"""
import csv
import datetime
import math
import os
import statistics
import sys

BINS = 10


def read_series(path):
    with open(path, newline="", encoding="utf-8") as f:
        rows = csv.reader(f)
        next(rows, None)
        return [(int(row[0]), float(row[1])) for row in rows if len(row) > 1]


def entropy(values, low, high):
    if high == low:
        return 0.0
    counts = [0] * BINS
    for value in values:
        counts[min(BINS - 1, int((value - low) / (high - low) * BINS))] += 1
    return -sum(c / len(values) * math.log2(c / len(values)) for c in counts if c)


def fingerprint(index, path, series):
    values = [value for _, value in series]
    high, low = max(values), min(values)
    mean = statistics.fmean(values)
    std = statistics.pstdev(values)
    q1, _, q3 = statistics.quantiles(values, n=4) if len(values) > 1 else (values[0],) * 3
    peak = next(stamp for stamp, value in series if value == high)
    when = datetime.datetime.fromtimestamp(peak / 1000 if peak > 10 ** 12 else peak, datetime.timezone.utc)
    return [index, path, series[0][0], series[-1][0], int(round(high)), int(round(low)), mean, std,
            statistics.median(values), high - mean, mean - low, entropy(values, low, high), q1, q3,
            std / mean if mean else 0.0, values.count(high) / len(values), values.count(low) / len(values),
            min(abs(value) for value in values), when.hour, when.weekday(), len(values)]


def main(device_dir, fingerprint_dir):
    processed_dir = os.path.join(device_dir, "processed_csv")
    os.makedirs(fingerprint_dir, exist_ok=True)
    with open(os.path.join(fingerprint_dir, "fingers_nce.csv"), "w", newline="", encoding="utf-8") as f:
        out = csv.writer(f)
        out.writerow(["index", "file", "startTime", "endTime", "maxVal", "minVal", "mean", "std", "median",
                      "maxAmp", "minAmp", "entropy", "q1", "q3", "form", "maxWeight", "minWeight", "minAbval",
                      "hour", "day", "timeSeq"])
        index = 0
        for name in sorted(os.listdir(processed_dir)):
            if not name.endswith(".csv"):
                continue
            series = read_series(os.path.join(processed_dir, name))
            if series:
                out.writerow(fingerprint(index, os.path.join(processed_dir, name), series))
                index += 1
    print("fingerprints written for %d series" % index)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
